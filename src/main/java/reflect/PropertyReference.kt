package reflect

/** A property, by its name, as its change listeners get it. */
class PropertyReference(val name: String)
