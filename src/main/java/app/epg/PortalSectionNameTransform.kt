package app.epg

import eu.obvano.data.model.PortalSection

/**
 * Gives the name a PortalSection is stored under in the "|"-joined Portal.sections column.
 */
object PortalSectionNameTransform : (PortalSection) -> CharSequence {
    override fun invoke(section: PortalSection): CharSequence = section.name
}
