/*
 * Returns true when a_2.a applied to f.d() gives text that is not empty after trimming.
 */
package com.afollestad.vvalidator.f.g

import com.afollestad.vvalidator.e.c.a_2

internal class b(private val f: d) : () -> Boolean {
  override fun invoke(): Boolean {
    return a_2.a(
        f.d()
    ).trim().isNotEmpty()
  }
}
