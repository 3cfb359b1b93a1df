/*
 * Declares the Retrofit calls for completing an account's registration: reading and patching
 * account data, addresses and password, reading and accepting terms, finishing registration and
 * uploading an address proof. It also declares the lookups for genders, professions, purposes and
 * zip-code searches. Account-scoped calls share one application/device/account path prefix, and
 * several carry an X-Key header. The lookup calls take only the application.
 */
package br.com.altelio.contadigital.service;

import br.com.altelio.contadigital.model.request.CadastroEnderecosRequestModel;
import br.com.altelio.contadigital.model.request.CadastroSenhaRequestModel;
import br.com.altelio.contadigital.model.request.RequestSenhaModel;
import br.com.altelio.contadigital.model.response.DadosAdicionaisCadastroModel;
import br.com.altelio.contadigital.model.response.DadosContaModel;
import br.com.altelio.contadigital.model.response.EnderecoContaModel;
import br.com.altelio.contadigital.model.response.GeneroModel;
import br.com.altelio.contadigital.model.response.InformacoesContaModel;
import br.com.altelio.contadigital.model.response.ProfissaoModel;
import br.com.altelio.contadigital.model.response.PropositoModel;
import br.com.altelio.contadigital.model.response.TermoResponseModel;

import java.util.ArrayList;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ComplementoCadastroContract {

    /**
     * X-Key is passed per call rather than fixed on the interface, so each caller supplies it.
     * Retrofit drops the header when the value is null.
     */
    @GET("v1/applications/{application}/devices/{device}/accounts/{account}")
    Call<DadosAdicionaisCadastroModel> getDadosAdicionais(
            @Header("X-Key") String key,
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account
    );

    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/passwords")
    Call<DadosAdicionaisCadastroModel> cadastrarSenha(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Header("X-Key") String key,
            @Body CadastroSenhaRequestModel data
    );

    /**
     * Posts to the v2 form of the same account path that getDadosAdicionais reads with GET under
     * v1.
     */
    @POST("v2/applications/{application}/devices/{device}/accounts/{account}")
    Call<Object> finalizaCadastro(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Header("X-Key") String key,
            @Body RequestSenhaModel data
    );

    @PATCH("v1/applications/{application}/devices/{device}/accounts/{account}")
    Call<DadosAdicionaisCadastroModel> createEnderecosInformacoesConta(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Header("X-Key") String key,
            @Body CadastroEnderecosRequestModel data
    );

    @GET("v2/applications/{application}/genders")
    Call<ArrayList<GeneroModel>> getGeneros(
            @Path("application") String application
    );

    /**
     * createEnderecosInformacoesConta and this method both PATCH the same v1 account path. Only
     * the body type differs, so the converter's output for each model decides which fields the
     * server receives.
     */
    @PATCH("v1/applications/{application}/devices/{device}/accounts/{account}")
    Call<DadosAdicionaisCadastroModel> updateInformacoesConta(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Header("X-Key") String key,
            @Body DadosContaModel data
    );

    @GET("v1/applications/{application}/devices/{device}/accounts")
    Call<InformacoesContaModel> getInformacoesConta(
            @Header("X-Key") String key,
            @Path("application") String application,
            @Path("device") UUID device
    );

    /**
     * search travels as a URL-encoded query parameter, so "abc def" becomes search=abc%20def. A
     * null search leaves the parameter out.
     */
    @GET("v1/applications/{application}/addresses/zipcodes")
    Call<EnderecoContaModel> getEndereco(
            @Path("application") String application,
            @Query("search") String search
    );

    @GET("v1/applications/{application}/devices/{device}/accounts/{account}/terms")
    Call<ArrayList<TermoResponseModel>> getTermos(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Header("X-Key") String key
    );

    /**
     * Unlike getTermos, this call sends no X-Key header. The Object body is handed to the
     * converter and must not be null, since Retrofit rejects a null body.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/terms")
    Call<Object> updateTermos(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body Object nothing
    );

    @GET("v1/applications/{application}/professions")
    Call<ArrayList<ProfissaoModel>> getProfissoes(
            @Path("application") String application,
            @Query("search") String search
    );

    @GET("v1/applications/{application}/purposes")
    Call<ArrayList<PropositoModel>> getPropositos(
            @Path("application") String application
    );

    /**
     * The body is typed Object, so whatever the caller passes goes to the converter as is. It is a
     * plain body, not a multipart upload.
     */
    @POST("v1/applications/{application}/devices/{device}/accounts/{account}/proofs/address")
    Call<Object> uploadComprovanteEndereco(
            @Path("application") String application,
            @Path("device") UUID device,
            @Path("account") String account,
            @Body Object data
    );

}
