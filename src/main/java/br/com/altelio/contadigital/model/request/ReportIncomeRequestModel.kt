/*
 * Carries a base year. company and period are private vals with no assignment, so they are always
 * null.
 */
package br.com.altelio.contadigital.model.request

class ReportIncomeRequestModel(
	baseYear: String
) {

	private val baseYear: String = baseYear

	private val company: String? = null

	private val period: String? = null

}
