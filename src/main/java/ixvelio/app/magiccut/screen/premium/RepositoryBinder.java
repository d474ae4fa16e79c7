package ixvelio.app.magiccut.screen.premium;

import ixvelio.app.magiccut.repository.SubscriptionRepository;

/** Opens the repository's store connection for the premium screen. */
final class RepositoryBinder {
    private RepositoryBinder() {
    }

    static void bind(SubscriptionRepository repository) {
        repository.connect();
    }
}
