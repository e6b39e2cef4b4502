/*
 * Keeps the ImageView of a recycled cell that StickerImageAdapter reuses.
 */
package com.galdavel.ucam.photoeditor.sticker;

import android.widget.ImageView;

class ImageViewHolder {
    ImageView imageView;
}
