/*
 * Qualifier for boolean elements read through ForceBooleanAdapter, which accepts 0, 1 and null
 * besides true and false.
 */
package eu.obvano.data.network.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import com.squareup.moshi.JsonQualifier;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
@JsonQualifier
public @interface ForceBoolean {
}
