/*
 * Supplies the cashier with the current account's user id.
 */
package cashier;

public interface CashierAccount {

    String getUid();
}
