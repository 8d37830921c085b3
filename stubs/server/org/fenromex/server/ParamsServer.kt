// Stand-in for the app's own servers (the ".example" hosts in the code): the params of each edition
// (params.php, params-pl.php, params-uk.php, params-sp.php), the recommended apps (links.php) with
// the icons it names, and a driving school's info (school.php?sch=ID) with its logo. A small HTTP
// server on this machine, compiled with the tests (not into the app); the app reaches it through the
// exam.server setting (HttpRequestHelper.localize).
package org.fenromex.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class ParamsServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** The address to give the app as its exam.server setting. */
    val url get() = "http://127.0.0.1:${server.address.port}"

    /** Each request's path and query, in the order they came. */
    val requests = CopyOnWriteArrayList<String>()

    /** A list of recommended apps to send in place of the usual one. */
    @Volatile var links: String? = null

    init {
        server.createContext("/") { exchange ->
            exchange.use {
                requests.add(it.requestURI.toString())
                val path = it.requestURI.path
                val query = it.requestURI.query.orEmpty()
                when {
                    path.matches(Regex("/exam/params(-pl|-uk|-sp)?\\.php")) ->
                        send(it, JSON, params(path.substringAfter("params").removeSuffix(".php")).toByteArray())
                    path == "/recommend/links.php" -> send(it, JSON, (links ?: links()).toByteArray())
                    path == "/exam/school.php" -> send(it, JSON, school(query.substringAfter("sch=")).toByteArray())
                    path.startsWith("/icons/") -> send(it, "image/png", icon(path.removePrefix("/icons/").removeSuffix(".png")))
                    else -> { it.sendResponseHeaders(404, -1) }
                }
            }
        }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    private fun send(exchange: HttpExchange, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.write(body)
    }

    /** The params of one edition: "" Russian, "-pl" Polish, "-uk" British, "-sp" the fourth edition. */
    private fun params(edition: String) = when (edition) {
        "-pl" -> """{"share":{"fb":"Zdaję egzamin na prawo jazdy!","email":"Polecam tę aplikację do nauki testów.","others":"https://app.example/pl"},
            "shareSocialTexts":["Zdałem za pierwszym razem!","Najlepsza aplikacja do nauki testów."]}"""
        "-uk" -> """{"share":{"fb":"Practising for my theory test!","email":"This app helps with the theory test.","others":"https://app.example/uk"},
            "shareSocialTexts":["Passed my theory test first time!","The best way to revise for the theory test."]}"""
        "-sp" -> """{"share":{"fb":"¡Me preparo para el examen teórico!","email":"Recomiendo esta aplicación para el examen.","others":"https://app.example/sp"},
            "shareSocialTexts":["¡Aprobé a la primera!","La mejor forma de preparar el examen teórico."]}"""
        else -> """{"share":{"fb":"Готовлюсь к экзамену в ГИБДД","vk":"Готовлюсь к экзамену в ГИБДД","tw":"Готовлюсь к экзамену","ok":"Готовлюсь к экзамену","email":"Советую приложение для подготовки к экзамену","sms":"Советую приложение для подготовки","others":"https://app.example/ru"},
            "shareSocialTexts":["Сдал экзамен с первого раза!","Лучший способ подготовиться к экзамену."],
            "dsfSchool":{"smo":"https://school.example/smolensk","kda":"https://school.example/krasnodar","ros":"https://school.example/rostov"},
            "schoolLanding":"https://school.example/landing",
            "enableMainViewLargeAd":0,
            "onlineTheory":{"id":1,"title":"Онлайн теория","description":"Видеоуроки по всей теории","icon":"$url/icons/theory.png","url":"https://school.example/online"},
            "cdSurveys":{
              "main":{"id":3,"disableInFull":0,"moscow":0,"title":"Автошкола рядом с вами","description":"Запишитесь на вождение","button":"Подробнее","url":"https://school.example/near"},
              "ad":{"id":5,"disableInFull":1,"moscow":0,"title":"Хотите учиться в автошколе?",
                "buttons":[{"name":"Да, хочу","url":"https://school.example/survey-yes"},{"name":"Уже учусь","url":""}]}}}"""
    }

    private fun links() = """[
        {"url":"https://store.example/fines","name":"Штрафы ПДД","image":"$url/icons/fines.png","desc":"Проверка штрафов","price":"0","star_count":1200,"stars":"4.7","package":"org.fenromex.fines"},
        {"url":"https://store.example/signs","name":"Дорожные знаки","image":"$url/icons/signs.png","desc":"Все знаки с пояснениями","price":"0","star_count":800,"stars":"4.5","package":"org.fenromex.signs"}]"""

    private fun school(id: String) = """{"id":"$id","enabled":true,"name":"Автошкола Пример","shortName":"Пример","logoAndroid":"$url/icons/school.png",
        "phones":["+7 900 000-00-00"],"site":"https://school.example","email":"info@school.example",
        "social":{"vk":"https://vk.example/school","instagram":null,"ok":null,"youtube":null,"fb":null,"zen":null},
        "offices":[{"addressLine1":"ул. Примерная, 1","addressLine2":"офис 2","coordinate":{"latitude":55.75,"longitude":37.61},
          "phones":["+7 900 000-00-01"],"site":"https://school.example/office","email":"office@school.example"}]}"""

    /** A plain square icon, one colour per name. */
    private fun icon(name: String): ByteArray {
        val image = BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB)
        val graphics = image.createGraphics()
        graphics.color = Color(name.hashCode() and 0x7f7f7f)
        graphics.fillRect(0, 0, 96, 96)
        graphics.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    companion object {
        private const val JSON = "application/json; charset=utf-8"

        /** Runs the server on the port given (default 8765, the app's default exam.server) until stopped. */
        @JvmStatic fun main(args: Array<String>) {
            val server = ParamsServer(args.firstOrNull()?.toInt() ?: 8765).start()
            println("Params server at ${server.url}")
        }
    }
}
