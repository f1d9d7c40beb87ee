/*
 * Serializable holder of nullable user details for a token request, each filled in by its own
 * property setter.
 */
package elvevio.core.sdk.appstart.pojo

import java.io.Serializable

class ReqTokenRequest : Serializable {
    var userId: String? = null
    var userName: String? = null
    var emailId: String? = null
    var mobileNo: String? = null
    var reserveFields: String? = null
}
