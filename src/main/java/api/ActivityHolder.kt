package api

import androidx.appcompat.app.AppCompatActivity

/**
 * Anything that runs on behalf of one screen and can hand that screen out, so that an action built
 * from it (BrinoRoNavigator) can start the next screen and close the current task.
 */
interface ActivityHolder {
    val activity: AppCompatActivity
}
