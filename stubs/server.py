#!/usr/bin/env python3
"""Stand-in for the app's backend, https://app-host.example/appsdata/, which can't be had here.

An HTTPS server on 127.0.0.1:443 with only what the app calls:
  getuser.php?num=N     [{name, registerDate}] of the user whose number is N
  subcatagory.php?id=C  [{id, name, image}] of category C's subcategories
  slideimage.php        [{url}] of the slides
and the other files of this folder (slide images, a sample PDF) as they are.
Rows come from data.json beside it. The certificate, for app-host.example, is the one that
build/prepare.sh makes in target/stub; the app's JVM maps the host name here and trusts it.
"""
import json
import mimetypes
import os
import ssl
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

HERE = os.path.dirname(os.path.abspath(__file__))
CERTS = os.path.join(HERE, "..", "target", "stub")


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        name = url.path[len("/appsdata/"):] if url.path.startswith("/appsdata/") else ""
        base = "https://%s/appsdata/" % self.headers["Host"]
        with open(os.path.join(HERE, "data.json")) as f:
            data = json.load(f)
        if name == "getuser.php":
            rows = [{"name": user["name"], "registerDate": user["registerDate"]}
                    for user in data["users"] if user["num"] == query.get("num")]
        elif name == "subcatagory.php":
            rows = [{"id": sub["id"], "name": sub["name"], "image": base + sub["image"]}
                    for sub in data["subcategories"] if sub["category"] == query.get("id")]
        elif name == "slideimage.php":
            rows = [{"url": base + slide} for slide in data["slides"]]
        elif name and "/" not in name and os.path.isfile(os.path.join(HERE, name)):
            with open(os.path.join(HERE, name), "rb") as f:
                return self.answer(200, mimetypes.guess_type(name)[0] or "application/octet-stream", f.read())
        else:
            return self.answer(404, "text/plain", b"not found")
        self.answer(200, "application/json", json.dumps(rows).encode())

    def answer(self, code, content_type, body):
        self.send_response(code)
        self.send_header("Content-Type", content_type)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    server = ThreadingHTTPServer(("127.0.0.1", 443), Handler)
    context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
    context.load_cert_chain(os.path.join(CERTS, "cert.pem"), os.path.join(CERTS, "key.pem"))
    server.socket = context.wrap_socket(server.socket, server_side=True)
    server.serve_forever()
