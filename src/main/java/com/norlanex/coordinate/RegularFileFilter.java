/*
 * Shared, stateless file filter that accepts only regular files, so directories are skipped; a
 * null entry throws.
 */
package com.norlanex.coordinate;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileFilter;

final class RegularFileFilter implements FileFilter {
  public static final RegularFileFilter INSTANCE = new RegularFileFilter();

  @Override
  public final boolean accept(File entry) {
    Intrinsics.checkNotNullExpressionValue(entry, "entry");
    return entry.isFile();
  }
}
