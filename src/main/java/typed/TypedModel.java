package typed;

/**
 * A card of the task home page (NewHomeFragment): its type, one of NewHomeAssembleCardModel's TYPE_* ids, picks the
 * card's view holder in NewHomeCardAdapter.
 */
public interface TypedModel {
    int getType();
}
