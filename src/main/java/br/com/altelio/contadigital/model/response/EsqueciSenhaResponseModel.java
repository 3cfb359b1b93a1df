/*
 * Carries a forgotten-password flow as Gson maps it: ids, a list of questions, the answers, an OTP
 * object, a status and a count of failed attempts. All fields start null, so missing keys and
 * lists come back as null. Only the ids, questions and answers have getters, and lists are
 * returned as the stored references.
 */
package br.com.altelio.contadigital.model.response;

import br.com.altelio.contadigital.model.OtpModel;
import br.com.altelio.contadigital.model.QuestaoModel;
import br.com.altelio.contadigital.model.RespostaModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class EsqueciSenhaResponseModel {

    @SerializedName("id")
    private String id = null;

    @SerializedName("user_id")
    private String user_id = null;

    @SerializedName("questions")
    private ArrayList<QuestaoModel> questions = null;
    
    @SerializedName("answers")
    private ArrayList<RespostaModel> answers = null;

    @SerializedName("otp")
    private OtpModel otp = null;

    @SerializedName("status")
    private Integer status = null;

    @SerializedName("attempt_number_error")
    private Integer attempt_number_error = null;

    /**
     * Ignores its argument; the no-argument constructor passes null here, and Gson builds
     * instances through that one.
     */
    public EsqueciSenhaResponseModel(Object o) {}

    public EsqueciSenhaResponseModel() {
        this(null);
    }

    public final ArrayList<RespostaModel> getAnswers() {
        return this.answers;
    }

    public final String getId() {
        return this.id;
    }

    public final ArrayList<QuestaoModel> getQuestions() {
        return this.questions;
    }

    public final String getUserId() {
        return this.user_id;
    }
    
}
