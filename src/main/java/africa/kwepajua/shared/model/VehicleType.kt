/*
 * Five serializable vehicle kinds; each lowercase constant name is its serialized string.
 */
package africa.kwepajua.shared.model

import kotlinx.serialization.Serializable

@Serializable
enum class VehicleType {
    daladala,
    bus,
    train,
    ferry,
    matatu;
}
