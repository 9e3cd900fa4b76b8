/*
 * Declares a marker annotation with no members, default class retention and no target restriction.
 */
package evdalio.core.dao;

public @interface Transactional {
}
