package br.com.altelio.contadigital.model.request

import com.google.gson.annotations.SerializedName

/**
 * valueRequested and firstPayDay are readable after construction; the other fields are private,
 * and installmentQtd may be null.
 */
class SimulacaoEmprestimoRequestModel(
	preApprovedId: Int,
	valueRequested: Double,
	firstPayDay: String,
	installmentQtd: Int?
) {

	@SerializedName(value = "preApprovedId")
	private var preApprovedId: Int = preApprovedId

	@SerializedName(value = "valueRequested")
	val valueRequested: Double = valueRequested

	@SerializedName(value = "firstPayDay")
	val firstPayDay: String = firstPayDay

	@SerializedName(value = "installmentQtd")
	private var installmentQtd: Int? = installmentQtd

	/** The step-by-step loan screens read the amount and the date as valor and data. */
	val valor get() = valueRequested
	val data get() = firstPayDay
}
