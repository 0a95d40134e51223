/*
 * Assigns a fixed integer index to each ASCII letter so the letters fill one contiguous table.
 * Lowercase a–z take 0 through 25 and uppercase A–Z take 26 through 51. Each ALT constant sits
 * exactly 0x34 (52) above its base index, so it falls in a second block of the same order laid
 * directly after the first.
 */
package app.constants3;

/**
 * Holds only compile-time constants and no state or methods. Java inlines these values into the
 * classes that use them, so changing a number means recompiling those classes too.
 */
public class KeyCodes {

	/**
	 * The uppercase block starts at 0x1a = 26, right after LOWER_Z_INDEX at 0x19 = 25, so the two
	 * cases never share an index.
	 */
	public final static int UPPER_A_INDEX = 0x1a;
	/**
	 * The offset 0x34 = 52 equals the number of letters in both base blocks together. For example
	 * UPPER_A_ALT_INDEX = 26 + 52 = 78 (0x4e), which lands past every base index.
	 */
	public final static int UPPER_A_ALT_INDEX = UPPER_A_INDEX + 0x34;
	public final static int UPPER_B_INDEX = 0x1b;
	public final static int UPPER_B_ALT_INDEX = UPPER_B_INDEX + 0x34;
	public final static int UPPER_C_INDEX = 0x1c;
	public final static int UPPER_C_ALT_INDEX = UPPER_C_INDEX + 0x34;
	public final static int UPPER_D_INDEX = 0x1d;
	public final static int UPPER_D_ALT_INDEX = UPPER_D_INDEX + 0x34;
	public final static int UPPER_E_INDEX = 0x1e;
	public final static int UPPER_E_ALT_INDEX = UPPER_E_INDEX + 0x34;
	public final static int UPPER_F_INDEX = 0x1f;
	public final static int UPPER_F_ALT_INDEX = UPPER_F_INDEX + 0x34;
	public final static int UPPER_G_INDEX = 0x20;
	public final static int UPPER_G_ALT_INDEX = UPPER_G_INDEX + 0x34;
	public final static int UPPER_H_INDEX = 0x21;
	public final static int UPPER_H_ALT_INDEX = UPPER_H_INDEX + 0x34;
	public final static int UPPER_I_INDEX = 0x22;
	public final static int UPPER_I_ALT_INDEX = UPPER_I_INDEX + 0x34;
	public final static int UPPER_J_INDEX = 0x23;
	public final static int UPPER_J_ALT_INDEX = UPPER_J_INDEX + 0x34;
	public final static int UPPER_K_INDEX = 0x24;
	public final static int UPPER_K_ALT_INDEX = UPPER_K_INDEX + 0x34;
	public final static int UPPER_L_INDEX = 0x25;
	public final static int UPPER_L_ALT_INDEX = UPPER_L_INDEX + 0x34;
	public final static int UPPER_M_INDEX = 0x26;
	/**
	 * UPPER_M_ALT_INDEX = 0x26 + 0x34 = 38 + 52 = 90 (0x5a).
	 */
	public final static int UPPER_M_ALT_INDEX = UPPER_M_INDEX + 0x34;
	/**
	 * From here the uppercase indices keep stepping up by one without a paired ALT constant.
	 */
	public final static int UPPER_N_INDEX = 0x27;
	public final static int UPPER_O_INDEX = 0x28;
	public final static int UPPER_P_INDEX = 0x29;
	public final static int UPPER_Q_INDEX = 0x2a;
	public final static int UPPER_R_INDEX = 0x2b;
	public final static int UPPER_S_INDEX = 0x2c;
	public final static int UPPER_T_INDEX = 0x2d;
	public final static int UPPER_U_INDEX = 0x2e;
	public final static int UPPER_V_INDEX = 0x2f;
	public final static int UPPER_W_INDEX = 0x30;
	public final static int UPPER_X_INDEX = 0x31;
	public final static int UPPER_Y_INDEX = 0x32;
	/**
	 * UPPER_Z_INDEX = 0x33 = 51 is the highest base index, so the base table spans 52 slots, 0
	 * through 51.
	 */
	public final static int UPPER_Z_INDEX = 0x33;
	/**
	 * The lowercase block starts at 0, so a lowercase letter's index equals its distance from 'a'.
	 * For example 'e' gives 0x04 = 4.
	 */
	public final static int LOWER_A_INDEX = 0x00;
	/**
	 * LOWER_A_ALT_INDEX = 0 + 52 = 52 (0x34), the first slot after the base table.
	 */
	public final static int LOWER_A_ALT_INDEX = LOWER_A_INDEX + 0x34;
	public final static int LOWER_B_INDEX = 0x01;
	public final static int LOWER_B_ALT_INDEX = LOWER_B_INDEX + 0x34;
	public final static int LOWER_C_INDEX = 0x02;
	public final static int LOWER_C_ALT_INDEX = LOWER_C_INDEX + 0x34;
	public final static int LOWER_D_INDEX = 0x03;
	public final static int LOWER_D_ALT_INDEX = LOWER_D_INDEX + 0x34;
	public final static int LOWER_E_INDEX = 0x04;
	public final static int LOWER_E_ALT_INDEX = LOWER_E_INDEX + 0x34;
	public final static int LOWER_F_INDEX = 0x05;
	public final static int LOWER_F_ALT_INDEX = LOWER_F_INDEX + 0x34;
	public final static int LOWER_G_INDEX = 0x06;
	public final static int LOWER_G_ALT_INDEX = LOWER_G_INDEX + 0x34;
	public final static int LOWER_H_INDEX = 0x07;
	public final static int LOWER_H_ALT_INDEX = LOWER_H_INDEX + 0x34;
	public final static int LOWER_I_INDEX = 0x08;
	public final static int LOWER_I_ALT_INDEX = LOWER_I_INDEX + 0x34;
	public final static int LOWER_J_INDEX = 0x09;
	public final static int LOWER_J_ALT_INDEX = LOWER_J_INDEX + 0x34;
	public final static int LOWER_K_INDEX = 0x0a;
	public final static int LOWER_K_ALT_INDEX = LOWER_K_INDEX + 0x34;
	public final static int LOWER_L_INDEX = 0x0b;
	public final static int LOWER_L_ALT_INDEX = LOWER_L_INDEX + 0x34;
	public final static int LOWER_M_INDEX = 0x0c;
	public final static int LOWER_M_ALT_INDEX = LOWER_M_INDEX + 0x34;
	public final static int LOWER_N_INDEX = 0x0d;
	public final static int LOWER_N_ALT_INDEX = LOWER_N_INDEX + 0x34;
	public final static int LOWER_O_INDEX = 0x0e;
	public final static int LOWER_O_ALT_INDEX = LOWER_O_INDEX + 0x34;
	public final static int LOWER_P_INDEX = 0x0f;
	public final static int LOWER_P_ALT_INDEX = LOWER_P_INDEX + 0x34;
	public final static int LOWER_Q_INDEX = 0x10;
	public final static int LOWER_Q_ALT_INDEX = LOWER_Q_INDEX + 0x34;
	public final static int LOWER_R_INDEX = 0x11;
	public final static int LOWER_R_ALT_INDEX = LOWER_R_INDEX + 0x34;
	public final static int LOWER_S_INDEX = 0x12;
	public final static int LOWER_S_ALT_INDEX = LOWER_S_INDEX + 0x34;
	public final static int LOWER_T_INDEX = 0x13;
	public final static int LOWER_T_ALT_INDEX = LOWER_T_INDEX + 0x34;
	public final static int LOWER_U_INDEX = 0x14;
	public final static int LOWER_U_ALT_INDEX = LOWER_U_INDEX + 0x34;
	public final static int LOWER_V_INDEX = 0x15;
	public final static int LOWER_V_ALT_INDEX = LOWER_V_INDEX + 0x34;
	public final static int LOWER_W_INDEX = 0x16;
	public final static int LOWER_W_ALT_INDEX = LOWER_W_INDEX + 0x34;
	public final static int LOWER_X_INDEX = 0x17;
	public final static int LOWER_X_ALT_INDEX = LOWER_X_INDEX + 0x34;
	public final static int LOWER_Y_INDEX = 0x18;
	public final static int LOWER_Y_ALT_INDEX = LOWER_Y_INDEX + 0x34;
	public final static int LOWER_Z_INDEX = 0x19;
	/**
	 * LOWER_Z_ALT_INDEX = 25 + 52 = 77 (0x4d). Lowercase alternates therefore fill 52 through 77,
	 * ending just below UPPER_A_ALT_INDEX at 78.
	 */
	public final static int LOWER_Z_ALT_INDEX = LOWER_Z_INDEX + 0x34;

}
