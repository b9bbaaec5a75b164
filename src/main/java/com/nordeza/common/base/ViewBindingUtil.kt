/*
 * Both overloads find the binding class with bindingClass and invoke its static inflate by
 * reflection, passing null as the receiver. Any exception the binding throws arrives wrapped in
 * InvocationTargetException.
 */
package com.nordeza.common.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by a class's generic argument, through the binding's static
 * inflate methods.
 */
object ViewBindingUtil {

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(genericOwner: Any, inflater: LayoutInflater): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(genericOwner).getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, inflater) as VB
    }

    @JvmStatic
    fun <VB : ViewBinding> inflateWithGeneric(
        genericOwner: Any,
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): VB {
        @Suppress("UNCHECKED_CAST")
        return bindingClass(genericOwner)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attachToParent) as VB
    }

    /**
     * The first ViewBinding type argument found walking up from the owner's class.
     */
    private fun bindingClass(genericOwner: Any): Class<*> {
        // Starting from the runtime class and moving up lets a subclass of a generic base resolve,
        // for example a screen extending Base<MainBinding>. The first matching argument at the
        // lowest level wins.
        var clazz: Class<*>? = genericOwner.javaClass
        while (clazz != null) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        return arg
                    }
                }
            }
            clazz = clazz.superclass
        }
        throw IllegalArgumentException("No ViewBinding type argument on ${genericOwner.javaClass.name}")
    }
}
