/*
 * Turns a Retrofit call's outcome into StatefulViewModel.RequestState values written to an
 * optional SingleLiveEvent. Building the object already marks the optional view model busy and,
 * when postLoading is set, posts Loading(true), so the busy period starts at construction rather
 * than at enqueue. Both onFailure and onResponse first clear busy and post Loading(false), then
 * post one outcome: Success for status 200 to 204, or Failure carrying a CDCallbackResponseEnum
 * picked from the error kind or status code. With a null liveData only the busy flag changes.
 */
package api.client

import app.clicks.SingleLiveEvent
import app.options.StatefulViewModel
import br.com.altelio.contadigital.enums.CDCallbackResponseEnum
import br.com.altelio.contadigital.model.CDErrorResponseModel
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class ApiCallback<T : Any>
/**
 * @param liveData Referência para o objeto LiveData que será retornado ao final. Poderá ser nulo, caso apenas queria exibir os estados de loading.
 * @param loadingAtStart Referência para o ViewModel que será Busy até o fim. Poderá ser nulo, caso não cause um Busy.
 * @param postLoading Indica se deve ou não publicar Loading no livedata.
 **/
(
    private val liveData: SingleLiveEvent<in StatefulViewModel.RequestState<T>>?,
    private val loadingAtStart: StatefulViewModel? = null,
    private val postLoading: Boolean = true
) : Callback<T?>
{

    init
    {
        loadingAtStart?.busy = true
        if (postLoading) liveData?.value = StatefulViewModel.RequestState.Loading(true)
    }

    /**
     * Every non-success result goes out as a Failure; action stays -1 unless a 400 body supplied a
     * non-zero action.
     */
    private fun postResult(callbackResponse: CDCallbackResponseEnum, message: String? = null, action: Int= -1)
    {
        liveData?.value = StatefulViewModel.RequestState.Failure(callbackResponse, message, action)
    }

    override fun onFailure(call: Call<T?>, t: Throwable)
    {
        loadingAtStart?.busy = false
        if (postLoading) liveData?.value = StatefulViewModel.RequestState.Loading(false)
        // Only a message containing "Unable to resolve host" counts as NoInternet; a null message
        // or any other text falls through to ServiceFailure.
        t.message?.let {

            if (it.indexOf("Unable to resolve host") != -1)
            {
                postResult(CDCallbackResponseEnum.NoInternet)
                return
            }
        }
        postResult(CDCallbackResponseEnum.ServiceFailure)
    }

    override fun onResponse(call: Call<T?>, response: Response<T?>)
    {
        loadingAtStart?.busy = false
        if (postLoading) liveData?.value = StatefulViewModel.RequestState.Loading(false)
        // Unlisted statuses, such as 205 or 500, reach the else branch as a Warning, e.g. 500 with
        // reason "Internal Server Error" gives "500:Internal Server Error".
        when (response.code())
        {
            400 ->
            {
                val errorBody = response.errorBody()
                if (errorBody == null)
                {
                    postResult(CDCallbackResponseEnum.ServiceFailure)
                }
                else
                {
                    try
                    {
                        // The 400 body is read once as text and parsed into CDErrorResponseModel;
                        // only the first entry of errors decides the result.
                        val errorResponseModel = Gson()
                            .fromJson(errorBody.string(), CDErrorResponseModel::class.java)

                        if (errorResponseModel.errors.size == 0)
                        {
                            postResult(CDCallbackResponseEnum.ServiceFailure)
                        }
                        else if (errorResponseModel.errors[0].action == 0)
                        {
                            // Action 0 yields a Warning carrying only the first error's detail.
                            postResult(
                                CDCallbackResponseEnum.Warning,
                                errorResponseModel.errors[0].detail
                            )
                        }
                        else
                        {
                            // Any other action, e.g. 5, yields Failure(CDResponse, detail, 5) so
                            // the observer receives that code.
                            postResult(
                                CDCallbackResponseEnum.CDResponse,
                                errorResponseModel.errors[0].detail,
                                errorResponseModel.errors[0].action
                            )
                        }
                    }
                    catch (e: Exception)
                    {
                        // An unreadable or malformed body ends here as ServiceFailure.
                        postResult(CDCallbackResponseEnum.ServiceFailure)
                    }
                }
                return
            }
            401, 403 ->
            {
                postResult(CDCallbackResponseEnum.Unauthorized)
                return
            }
            422 ->
            {
                val errorBody = response.errorBody()
                val res = try
                {
                    // A 422 body must be a JSON object with a string "message"; that text becomes
                    // the BadPassword message.
                    JSONObject(errorBody?.string()).getString("message")
                }
                catch (e: Exception)
                {
                    // Returning inside the catch leaves onResponse, so BadPassword is never posted
                    // after a parse failure.
                    postResult(CDCallbackResponseEnum.ServiceFailure)
                    return
                }
                postResult(CDCallbackResponseEnum.BadPassword, res)
                return
            }
            200, 201, 202, 203, 204 ->
            {
                if (response.body() != null)
                {
                    val body = response.body()
                    if (body != null) liveData?.value = StatefulViewModel.RequestState.Success(body)
                }
                else
                {
                    // A 2xx with no body, such as 204, still counts as success and posts
                    // Success(null).
                    liveData?.value = StatefulViewModel.RequestState.Success(null)
                }
            }
            else ->
            {
                postResult(CDCallbackResponseEnum.Warning, response.code().toString() + ":" + response.message())
            }
        } //END WHEN
    }

}
