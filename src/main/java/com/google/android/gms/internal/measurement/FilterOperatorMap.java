/*
 * EnumLiteMap for FilterOperator with no members declared.
 */
package com.google.android.gms.internal.measurement;

final class FilterOperatorMap implements EnumLiteMap<FilterOperator> {
}
