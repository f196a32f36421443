/*
 * Holds the backend's string constants: the endpoint paths used by ApiInterface's annotations, the
 * method name that ContactUsActivity sends in its contact request, and VISIT_VALUE, which
 * FloatingButton uses as the intent extra key when opening WebViewActivity.
 */
package com.braladex;

public class Constant {

    public class APIService {
        public static final String BASE_URL = "https://www.backend.example/";
        public static final String REGISTERATION = "user_registration_process.php";
        public static final String LIST = "user_portfolio_list.php";

        public static final String CONTACT = "Projects-Work/company-portfolio/user_administrator_api/Demo/hymnn_book_API.php";
        public static final String METHOD_CONTACT = "contack_us";

        public static final String VISIT_WEBSITE = "http://www.studio.example/";
        public static final String VISIT_VALUE = "_visit";
        public static final String PORTFOLIO_WEBISITE = "http://www.studio.example/portfolio/mobileportfolio/";
        public static final String PORTFOLIO = "_portfolio";
    }
}
