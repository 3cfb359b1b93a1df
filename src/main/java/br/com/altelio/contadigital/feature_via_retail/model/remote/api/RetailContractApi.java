/*
 * Declares a Retrofit service for retail credit contracts: listing an account's contracts,
 * fetching a questionnaire by numeric id, and sending a contract status change. Every endpoint is
 * addressed by the same application name, device UUID and account id path segments. Each method
 * only builds a Call, which sends nothing until the caller executes or enqueues it.
 */
package br.com.altelio.contadigital.feature_via_retail.model.remote.api;

import br.com.altelio.contadigital.feature_via_retail.model.remote.model.QuestionnaireModel;
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailContractModel;
import br.com.altelio.contadigital.feature_via_retail.model.remote.model.RetailUpdateCreditContractStatusRequestModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

public interface RetailContractApi {

    @GET("v3/applications/{application}/devices/{device}/accounts/{accountId}/loans/credits")
    Call<ArrayList<RetailContractModel>> getCreditContracts(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{accountId}/questions/{questionnaireId}")
    Call<QuestionnaireModel> getQuestionnaire(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Path("questionnaireId") int questionnaireId
    );

    /**
     * Uses the same path as getCreditContracts and differs only by the PATCH verb; the response is
     * typed as Object, so its body is not mapped to a model class.
     */
    @PATCH("v3/applications/{application}/devices/{device}/accounts/{accountId}/loans/credits")
    Call<Object> patchCreditContractStatus(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("accountId") String accountId,
            @Body RetailUpdateCreditContractStatusRequestModel requestModel
    );
}
