/*
 * Passes the logged-in account's nick to the wrapped transform whenever invoked.
 */
package api

class AccountValueSupplier(
    private val transform: (nick: String) -> Any
) : () -> Any {

    override fun invoke() = transform(ApiClient.accountData!!.nick!!)
}
