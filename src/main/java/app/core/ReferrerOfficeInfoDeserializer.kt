/*
 * Builds a ReferrerOfficeInfo from a Gson JSON object. It reads the address lines, email and site
 * as strings, a nested coordinate object as a latitude and longitude pair, and a phones array.
 * Missing or JSON-null fields fall back to empty strings, 0.0 or an empty array, so only a
 * non-object root or wrongly typed values make it throw.
 */
package app.core

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import org.fenromex.pdd.data.items.referrer.ReferrerOfficeInfo

class ReferrerOfficeInfoDeserializer : JsonDeserializer<ReferrerOfficeInfo> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ReferrerOfficeInfo {
        val jsonObject = json.asJsonObject
        val address1 = getStringProperty(jsonObject, "addressLine1")
        val address2 = getStringProperty(jsonObject, "addressLine2")
        val coordinate = jsonObject.getNonNullMember("coordinate")
        // Each coordinate part falls back on its own, so {"latitude": 55.7} gives the pair (55.7,
        // 0.0).
        val latitude = coordinate?.asJsonObject?.getNonNullMember("latitude")?.asDouble ?: 0.0
        val longitude = coordinate?.asJsonObject?.getNonNullMember("longitude")?.asDouble ?: 0.0
        val coordinates = Pair(latitude, longitude)
        val phones = jsonObject.getNonNullMember("phones")?.asJsonArray?.map {
            it.asString
        }?.toTypedArray() ?: emptyArray()
        val email = getStringProperty(jsonObject, "email")
        val website = getStringProperty(jsonObject, "site")
        return ReferrerOfficeInfo(address1, address2, coordinates, phones, website, email)
    }

    fun findMember(obj: JsonObject, key: String): JsonElement? = if (obj.has(key) && !obj[key].isJsonNull) obj[key] else null

    fun getStringProperty(obj: JsonObject, key: String): String = findMember(obj, key)?.asString.orEmpty()
}
