package app.emv;

public class CardReaderConfig {
}
