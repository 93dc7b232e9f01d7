/*
 * Holds one slide's photo path, which SlideAdapter appends to the image URL.
 */
package com.galrovel.appradio.slides

data class SlideModel(var slide_foto: String)
