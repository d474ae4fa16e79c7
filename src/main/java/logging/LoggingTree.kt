package logging

import timber.log.Timber

/** The app's logging tree: writes Timber's messages to the platform log. */
class LoggingTree : Timber.DebugTree()
