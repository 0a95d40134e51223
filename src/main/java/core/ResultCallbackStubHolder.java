package core;

public class ResultCallbackStubHolder {
}
