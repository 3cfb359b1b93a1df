package app.errors

/**
 * Thrown where a call, a factory or a converter hands back nothing in place of a value. The code
 * form (0: no reason given) is the one the callers throw after Retrofit.create.
 */
class NullResponseException(message: String?, cause: Throwable?) : RuntimeException(message, cause) {
    constructor() : this(null, null)
    constructor(code: Int) : this("code $code", null)
}
