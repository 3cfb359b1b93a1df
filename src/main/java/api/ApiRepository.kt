/*
 * Holds an ApiClient built from the current ApiConfig's account-opening URL and accept value.
 */
package api

import androidx.appcompat.app.AppCompatActivity
import api.client.ApiConfig

class ApiRepository(
    val context: AppCompatActivity) {

    val apiClient: ApiClient = ApiClient(
        ApiConfig.current.accountOpeningUrl, ApiConfig.current.accept)

}
