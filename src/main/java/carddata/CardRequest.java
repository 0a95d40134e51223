package carddata;

public class CardRequest {
}
