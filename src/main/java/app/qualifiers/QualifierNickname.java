package app.qualifiers;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * QualifierNickname
 *
 */
@ParametersAreNonnullByDefault
@ac.b_2
public interface QualifierNickname {
}
