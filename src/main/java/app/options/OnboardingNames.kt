package app.options

import br.com.altelio.contadigital.enums.CDCallbackResponseEnum

/** The new-device step's name for the onboarding calls' callback. */
typealias RegisterNewDeviceCallback<T> = ImageLoaderOptions<T>

/** The new-device step's name for the kind of a failed call. */
typealias RequestErrorType = CDCallbackResponseEnum
