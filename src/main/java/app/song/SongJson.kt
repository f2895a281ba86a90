/*
 * Converts Song and SongList to and from org.json objects. Parsing reads with opt methods, so a
 * missing key gives "", 0 or false instead of failing. Only malformed text returns null; a null
 * string becomes "", which JSONObject rejects.
 */
package app.song

import app.ad.report.StringLookup
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

fun songFromJson(jsonString: String?): Song? {
    return try {
        val json = JSONObject(jsonString ?: "")
        val names = json.optString(StringLookup.decode("", ""))
        val name2 = json.optString(StringLookup.decode("", ""))
        val name22 = json.optString(StringLookup.decode("", ""))
        val name23 = json.optString(StringLookup.decode("", ""))
        val nam = json.optString(StringLookup.decode("", ""))
        val nam2 = json.optString(StringLookup.decode("", ""))
        val namre = json.optInt(StringLookup.decode("", ""))
        val namrel = json.optBoolean(StringLookup.decode("", ""))
        // Arguments are positional and must follow Song's constructor order.
        Song(names, name2, name22, name23, nam, nam2, namre, namrel)
    } catch (e: JSONException) {
        null
    }
}

fun songListFromJson(jsonString: String?): SongList? {
    return try {
        val json = JSONObject(jsonString ?: "")
        val mp3Urls = json.optJSONArray(StringLookup.decode("", ""))
        // If the array key is absent, songs stays null and a SongList is still returned.
        val songs = mp3Urls?.let {
            val songArray = ArrayList<Song?>()
            for (i in 0 until it.length()) {
                val songJson = it.optJSONObject(i)
                // A non-object entry gives a null songJson, whose toString() is "null"; parsing
                // that throws and yields a null Song, so indexes stay aligned.
                val song = songFromJson(songJson.toString())
                songArray.add(song)
            }
            songArray
        }
        SongList(songs)
    } catch (e: JSONException) {
        null
    }
}

/**
 * For a round trip, each key here must match the key songFromJson reads for the same field.
 */
fun songToJson(song: Song): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), song.title)
        put(StringLookup.decode("", ""), song.time)
        put(StringLookup.decode("", ""), song.btnText)
        put(StringLookup.decode("", ""), song.bgImg)
        put(StringLookup.decode("", ""), song.mp3Url)
        put(StringLookup.decode("", ""), song.num)
        put(StringLookup.decode("", ""), song.num1)
        put(StringLookup.decode("", ""), song.isPlaying)
    }
}

fun songListToJson(songList: SongList): JSONObject {
    return JSONObject().apply {
        put(StringLookup.decode("", ""), JSONArray().apply {
            // A null songs list produces an empty array, and null entries are put as null.
            songList.songs?.forEach { song ->
                put(song?.let { songToJson(it) })
            }
        })
    }
}
