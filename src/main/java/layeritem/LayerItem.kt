package layeritem

/** Anything shown as a layer on the canvas, by the id of its view. */
interface LayerItem {
    val layerId: Int
}
