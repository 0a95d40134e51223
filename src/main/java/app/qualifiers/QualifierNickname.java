package app.qualifiers;

import a70.j_2;

/**
 * QualifierNickname
 *
 */
@j_2
@ac.b_2
public interface QualifierNickname {
}
