package stm32;

public class Stm32EventCallback {
}
