/*
 * Request body that pairs an account string with a DeviceModel for registering a device.
 */
package br.com.altelio.contadigital.model.request.onboarding_request

import br.com.altelio.contadigital.model.DeviceModel

data class RegisterDeviceViaRetailRequestModel(
    private val account: String,
    private val device: DeviceModel,
)
