package com.galrovel.appradio.services.metadata

/** The stream's current title split into artist and song ("Artist - Song"). */
class Metadata(val artist: String?, val song: String?)
