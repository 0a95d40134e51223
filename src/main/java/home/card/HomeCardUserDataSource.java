/*
 * Single-method source that supplies a home card's user data model.
 */
package home.card;

import com.quarinex.home.model.NewHomeAssembleCardModel;

public interface HomeCardUserDataSource {

    NewHomeAssembleCardModel.CardModel getUserData();
}
