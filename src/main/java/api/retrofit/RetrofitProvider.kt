package api.retrofit

import api.ApiClient
import api.client.ApiConfig

/** The onboarding's name for an ApiClient on one base URL, with the accept type of the set in use. */
fun RetrofitProvider(baseUrl: String) = ApiClient(baseUrl, ApiConfig.current.accept)
