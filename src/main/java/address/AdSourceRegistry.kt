package address

import app.address.ContactInfo
import app.address.parseContactInfo
import app.storage.LocalStore
import org.json.JSONArray
import org.json.JSONException

/**
 * Favourite charge stations: a JSON array of stations kept in the local store.
 */
class AdSourceRegistry {
    companion object {
        /** Local-store key of the favourites. */
        const val COLLECTED_STATIONS_KEY = "charge_station_collected"

        /** The stations the user marked as favourites, in the order they were added. */
        fun collectedStations(): List<ContactInfo> {
            val array = try {
                JSONArray(LocalStore.getInstance().getString(COLLECTED_STATIONS_KEY, "[]"))
            } catch (e: JSONException) {
                JSONArray()
            }
            return (0 until array.length()).mapNotNull { parseContactInfo(array.optJSONObject(it)?.toString()) }
        }
    }
}
