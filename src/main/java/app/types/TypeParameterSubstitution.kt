/*
 * Marks a fixed list of type constructors as replaced by star projections of their type parameters
 * and leaves every other constructor unsubstituted.
 */
package app.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class TypeParameterSubstitution(private val typeParameters: ArrayList<TypeConstructor>) : TypeConstructorSubstitution() {
    /**
     * Returns null for constructors not in the list, which means no substitution. Listed
     * constructors must be declared by type parameters, or the cast throws.
     */
    override fun get(key: TypeConstructor): TypeProjection? =
        if (key in typeParameters) {
            TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
        } else {
            null
        }
}
