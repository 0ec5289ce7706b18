/*
 * Exposes the app logo as Res.drawable.app_logo for the Compose resources API. The
 * DrawableResource is built lazily on first use and then kept. Its single ResourceItem has no
 * qualifiers, so every configuration gets the same PNG.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package kwepajua.frontend.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem

/**
 * Written by hand as the Compose resources plugin would generate it. The image lies on the class
 * path at composeResources/kwepajua.frontend.generated.resources/drawable/app_logo.png.
 */
internal object Res {
    object drawable
}

private const val RES_DIR = "composeResources/kwepajua.frontend.generated.resources/"

internal val Res.drawable.app_logo: DrawableResource by lazy {
    DrawableResource(
        "drawable:app_logo",
        setOf(ResourceItem(setOf(), RES_DIR + "drawable/app_logo.png", -1, -1)),
    )
}
