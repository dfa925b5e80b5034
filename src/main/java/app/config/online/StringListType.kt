package app.config.online

class StringListType : app.reflect.TypeToken<List<String>>()
