/*
 * Bundles nickname, cpf, account and a DeviceModel into one value.
 */
package br.com.altelio.contadigital.model

data class LoginAttributesModel(val nickname: String, val cpf: String, val account: String, val device: DeviceModel)
