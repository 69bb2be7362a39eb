/*
 * Declares updating a Person and fetching one by int id.
 */
package com.zenneto.testexample;

public interface PersonDao {
    boolean update(Person person);

    Person getPerson(int id);
}
