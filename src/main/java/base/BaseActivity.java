package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;

/** The app's screens: AppCompat activities with a view model. */
public abstract class BaseActivity extends AppCompatActivity {
    public abstract ViewModel getViewModel();
}
