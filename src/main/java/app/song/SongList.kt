/*
 * Holds a nullable list of nullable songs, reassignable after construction.
 */
package app.song

class SongList(songs: List<Song?>?) {
    var songs: List<Song?>? = null

    init {
        this.songs = songs
    }
}
