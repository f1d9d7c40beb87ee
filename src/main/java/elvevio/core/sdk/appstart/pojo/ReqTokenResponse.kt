/*
 * Serializable result of a token request, carrying a nullable numeric code, a description and a
 * data string.
 */
package elvevio.core.sdk.appstart.pojo

import java.io.Serializable

class ReqTokenResponse : Serializable {
    private val serialVersionUID = 1L
    var resCode: Int? = null
    var resDesc: String? = null
    var data: String? = null
}
