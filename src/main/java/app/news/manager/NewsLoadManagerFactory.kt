package app.news.manager
