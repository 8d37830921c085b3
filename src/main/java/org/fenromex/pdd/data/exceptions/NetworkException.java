package org.fenromex.pdd.data.exceptions;

import java.io.IOException;

/**
 * Исключение, сигнализирующее о проблемах с подключением к сети
 */
public class NetworkException extends IOException {
}
